/*
 * Mutable, reusable status record for one app: its AppInfo, a State code byte, and bytes
 * downloaded so far and in total. The setters return this so calls can chain, and clear restores
 * the same defaults as the instance initializer before reuse.
 */
package com.auto.market.bean;

import java.lang.reflect.Field;

public class AppStateRecord{

    private AppInfo mDataBean;

    private byte state;

    private long soFarBytes;

    private long totalBytes;


    public AppStateRecord setData(AppInfo mDataBean) {
        this.mDataBean = mDataBean;
        return this;
    }

    public AppStateRecord setState(byte state) {
        this.state = state;
        return this;
    }

    public AppStateRecord setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
        return this;
    }

    public AppStateRecord setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this;
    }

    {
        state = State.UNKOWN_STATE;
        soFarBytes = 0;
        totalBytes = 0;
    }

    public void clear(){
        mDataBean = null;
        state = State.UNKOWN_STATE;
        soFarBytes = 0;
        totalBytes = 0;
    }

    public AppInfo getData() {
        return mDataBean;
    }

    public byte getState() {
        return state;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Maps a code back to its State constant name by reflection over the interface's declared
     * fields, unboxing each one as a Byte. The first match wins, so -3 gives COMPLETED. A code
     * with no constant returns the fallback string.
     */
    public static String logState(byte state){
        Class clazz = State.class;
        Field[] fields = clazz.getDeclaredFields();
        for(Field f : fields){
            try {
                if(state == ((Byte)f.get(null)).byteValue()){
                    return f.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "未知";
    }
}
