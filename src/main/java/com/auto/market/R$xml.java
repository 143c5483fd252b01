/*
 * Ids of XML resources, readable through Resources.getXml(int).
 */
package com.auto.market;

public final class R$xml {
    private R$xml() {}
    public static final int backup_rules = 0x7f130000;
    public static final int data_extraction_rules = 0x7f130001;
    public static final int provider_file = 0x7f130002;
}
