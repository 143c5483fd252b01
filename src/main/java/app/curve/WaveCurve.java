/*
 * Gives periodic waveforms of period 1, chosen by waveType, plus a spline of per-time wave
 * parameters. addPoint records a time with period, offset and variation, and raises waveType to
 * the highest shape seen. build sorts those records by time, keeps one per distinct time, and fits
 * a three-column spline with times scaled by 0.01. evaluate uses only waveType and its time
 * argument, not the spline.
 */
package app.curve;

import java.text.DecimalFormat;

public abstract class WaveCurve {

    public static final int SIN_WAVE = 0;
    public static final int SQUARE_WAVE = 1;
    public static final int TRIANGLE_WAVE = 2;
    public static final int SAW_WAVE = 3;
    public static final int REVERSE_SAW_WAVE = 4;
    public static final int COS_WAVE = 5;
    public static final int BOUNCE = 6;

    private static final float PI2 = (float) (Math.PI * 2);

    public float lastValue = Float.NaN;

    public SplineCurve spline;

    public int waveType = SIN_WAVE;
    public int[] times = new int[10];
    public float[][] points = new float[10][3];
    public float[] mVs3 = new float[3];

    public long start;
    public boolean mResetWaveStart = false;
    public int count;
    public String label;

    public float evaluate(float time) {
        switch (waveType) {
            // Square is +1 for the first half of each cycle and -1 for the second, with 0 exactly
            // at 0.5.
            case SQUARE_WAVE:
                return Math.signum(0.5f - time % 1);
            case TRIANGLE_WAVE:
                // From t = 0 on it repeats every cycle like the sine: 0 at 0, 1 at 0.25, -1 at 0.75.
                return 1 - Math.abs((time * 4 + 1) % 4 - 2);
            // Saw rises from -1 to 1 each cycle and passes 0 at t=0: t=0.25 gives 0.5, and at
            // t=0.5 it drops back to -1.
            case SAW_WAVE:
                return (time * 2 + 1) % 2 - 1;
            // Mirror image of the saw: t=0.25 gives -0.5.
            case REVERSE_SAW_WAVE:
                return 1 - ((time * 2 + 1) % 2);
            case COS_WAVE:
                return (float) Math.cos(time * PI2);
            // x runs -1, 0, 1, 0 at t=0, 0.25, 0.5, 0.75, so 1 - x*x gives 0, 1, 0, 1, two arches
            // between 0 and 1 in each unit of time.
            case BOUNCE: {
                float x = 1 - Math.abs(time * 4 % 4 - 2);
                return 1 - x * x;
            }
            case SIN_WAVE:
            default:
                return (float) Math.sin(time * PI2);
        }
    }

    /**
     * The arrays keep their initial capacity of ten here. waveType only rises: adding shapes 2
     * then 1 leaves TRIANGLE_WAVE.
     */
    public void addPoint(int time, float period, float offset , int shape , float vari) {
        times[count] = time;
        points[count][0]=period;
        points[count][1]=offset;
        points[count][2]=vari;
        waveType=Math.max(waveType,shape);
        count++;
    }

    public void build(int splineType) {
        if (count == 0) {
            System.err.println("Error no points added to " + label);
            return;
        }
        int[] mTs = times;
        float[][] mVs = points;
        //第一步， 排序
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
                        // Rows of points are swapped by reference, so each time keeps its own
                        // period, offset and variation.
                        float t2[] = mVs[i];
                        mVs[i]=mVs[j];
                        mVs[j]=t2;
                        i++;
                    }
                    j++;
                }
                int temp = mTs[i];
                mTs[i]=mTs[last];
                mTs[last]=temp;
                float t2[] = mVs[i];
                mVs[i]=mVs[last];
                mVs[last]=t2;

                a[top++]=i-1;a[top++]=first;
                a[top++]=last;a[top++]=i+1;
            }
        }

        //第二步 算T
        int k=1;
        for(int j=1;j<count;j++){
            if(times[j]!=times[j-1]){
                k++;
            }
        }
        if (k==0) {
            k=1;
        }
        double [] T=new double[k];
        double[][] PT=new  double[k][3];
        // PT columns hold period, offset and variation in that order; for repeated times the first
        // record after sorting is kept.
        for(int i = 0, j = 0; i< count; i++){
            if( i<=0 || times[i] != times[i-1] ) {
                T[j] = times[i] * 0.01;
                PT[j][0] = points[i][0];
                PT[j][1] = points[i][1];
                PT[j][2] = points[i][2];
                j++;
            }
        }
        spline = SplineCurve.create(splineType, T, PT);
    }

    @Override
    public String toString() {
        String str = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            str += "[" + times[i] + " , " + df.format(points[i][0]) + " , " + df.format(points[i][1])
                    + " , " + df.format(points[i][2]) + "] ";
        }
        return str;
    }

}
