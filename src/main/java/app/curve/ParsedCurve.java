/*
 * Parses the comma-separated numbers between '(' and ')' into samples evenly spaced over times
 * 0..1. It copies every value but the first one unit to the right with value +1, and one unit plus
 * one step to the left with value -1-step. It fits a Spline through all of these points; value and
 * derivative read column 0 of that spline.
 */
package app.curve;

import java.util.Arrays;

 // Specify Curve using a string description
public class ParsedCurve extends CurveBase {

    public Spline s;

     public ParsedCurve(String desc) {
        description = desc;
        double[] str1 = new double[desc.length() / 2];

        int start = desc.indexOf('(') + 1;
        int off1 = desc.indexOf(',', start);
        int count = 0;
        while (off1 != -1) {
            str1[count] = Double.parseDouble(desc.substring(start,off1).trim());
            start = off1 + 1;
            off1 = desc.indexOf(',', start);
            count++;
        }
        off1 = desc.indexOf(')', start);
        str1[count] = Double.parseDouble(desc.substring(start,off1).trim());

        double[] str2 = Arrays.copyOf(str1, count+1); //over allocated

        // With n parsed values there are n middle points, n-1 right copies and n-1 left copies:
        // "(0, 1)" gives n=2, 4 points, times -1, 0, 1, 2 and values -1, 0, 1, 2.
        int r = str2.length * 3 - 2; // number of points

        int len = str2.length - 1;
        double inc = 1.0/len;
        double[] time = new double[r];
        double[][] value = new double[r][1];
        for (int i = 0; i < str2.length; i++) {
            double v = str2[i];
            value[len + i][0] = v;
            double t = i *inc;
            time[len + i] = t;
            if (i>0){
                int jjj = len * 2 +i;
                value[jjj][0] = v+1;
                time[jjj] = t+1;
                 value[i-1][0] = v-1-inc;
                time[i-1] = t-1-inc;
            }
        }
        Spline s = new Spline(time, value);
        System.out.println(" 0 " + s.value(0,0));
        System.out.println(" 1 " + s.value(1,0));
        this.s =s;
    }

    @Override
    public double value(double x) {
        return s.value(x,0);
    }

        @Override
     public double derivative(double x) {
            return s.slope(x,0);
        }

}
