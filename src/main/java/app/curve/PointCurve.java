/*
 * Collects samples of integer time and float value. build sorts them by time in place, keeps one
 * per distinct time, and hands them to SplineCurve.create with times scaled by 0.01. evaluate
 * reads column 0 of the resulting spline. spline stays null until a build with at least one point,
 * so evaluate throws NullPointerException before that.
 */
package app.curve;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class PointCurve {

    public SplineCurve spline;

    public int[] times = new int[10];
    public float[] values = new float[10];

    public int count;
    public String label;

    public PointCurve() {

    }

    public float evaluate(float time) {
        return (float) spline.value(time,0);
    }

    /**
     * Capacity doubles when full (10, 20, 40, ...); count is both the number of samples and the
     * next free index.
     */
    public void addPoint(int time, float value) {
        if (times.length < count+1) {
            times = Arrays.copyOf(times, times.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        times[count] = time;
        values[count] = value;
        count++;
    }

    public void build(int splineType) {
        if (count == 0) {
            return;
        }
        //第一步， 排序
        int[] mTs = times;
        float[] mVs = values;
        // Iterative quicksort over indices 0..count-1. a is a stack that holds each range as last
        // then first; the last element is the pivot, and each value is swapped together with its
        // time.
        int l=mTs.length+10;
        int a[] = new int[l];
        int    top=0;
        a[top++]=count-1;a[top++]=0;
        while(top>0){
            int first=a[--top];
            int last=a[--top];
            if(first<last){
                int pivot = mTs[last];
                int i=first;
                int j=first;
                while(j<last){
                    if(mTs[j]<=pivot){
                        int temp = mTs[i];
                        mTs[i]=mTs[j];
                        mTs[j]=temp;
                        float t2 = mVs[i];
                        mVs[i]=mVs[j];
                        mVs[j]=t2;
                        i++;
                    }
                    j++;
                }
                int temp = mTs[i];
                mTs[i]=mTs[last];
                mTs[last]=temp;
                float t2 = mVs[i];
                mVs[i]=mVs[last];
                mVs[last]=t2;
                a[top++]=i-1;a[top++]=first;
                a[top++]=last;a[top++]=i+1;
            }
        }

        //第二步 算T
        int k=1;
        for(int j=1;j<count;j++){
            if(mTs[j-1]!=mTs[j]){
                k++;
            }
        }
        double [] T=new double[k];
        double[][] PT=new  double[k][1];
        // Keeps the first sample of each run of equal times after sorting; the partition is not
        // stable, so which of two equal-time values survives is not fixed. Time 250 becomes 2.5.
        for(int i=0,j=0;i<count;i++){
            if(i> 0 && mTs[i]== mTs[i-1]){
                continue;
            }
            T[j]= mTs[i]*0.01;
            PT[j++][0]= mVs[i];
        }
        spline = SplineCurve.create(splineType, T, PT);

    }

    @Override
    public String toString() {
        String str = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            str += "[" + times[i] + " , " + df.format(values[i]) + "] ";
        }
        return str;
    }

}
