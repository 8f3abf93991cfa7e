/*
 * Derives display values from device measurements. It yields the largest current among a device's
 * channels 1 to 3. It also turns a double into a dash when the value is NaN, or into the value
 * itself, optionally scaled by one thousandth.
 */
package de.com.torvovik.core;

/**
 * singleton helper class
 */
public class AuReHelper {

    private static final AuReHelper INSTANCE=new AuReHelper();

    private AuReHelper() {

    }
    public static AuReHelper getInstance(){
        return (INSTANCE);
    }
    
    /**
     * Returns NaN only when all three channel currents are NaN; otherwise a NaN channel counts as
     * 0, e.g. NaN, 12.5 and 8.0 give max(0, max(12.5, 8.0)) = 12.5.
     */
    public static double getCurrentEffective(DataHolder.DeviceDataHolder ddh) {
        //maximaler Effektivstrom über die Phasen L1..L3, NaN-Werte zählen als 0
        double dResult=Double.NaN;
        if (Double.isNaN(ddh.getChannelForIndex(1).getCurrent())
                && Double.isNaN(ddh.getChannelForIndex(2).getCurrent())
                && Double.isNaN(ddh.getChannelForIndex(3).getCurrent())
                ) {
            //do nothing, result is NaN
        } else {
            double dCurrPh1 = 0.0;
            double dCurrPh2 = 0.0;
            double dCurrPh3 = 0.0;
            
            if (!Double.isNaN(ddh.getChannelForIndex(1).getCurrent())) {
                dCurrPh1 = ddh.getChannelForIndex(1).getCurrent();
            }
            if(!Double.isNaN(ddh.getChannelForIndex(2).getCurrent())){
                dCurrPh2 = ddh.getChannelForIndex(2).getCurrent();
            }
            
            if(!Double.isNaN(ddh.getChannelForIndex(3).getCurrent())){
                dCurrPh3 = ddh.getChannelForIndex(3).getCurrent();
            }

            
            dResult=Math.max(dCurrPh1,Math.max(dCurrPh2,dCurrPh3));
        }
        
        return (dResult);
    }
    protected static Object getDoubleFormatValue(double value) {
        return(getDoubleFormatValue(value,false));
    }    
    protected static Object getDoubleFormatValue(double value,boolean scale) {
        boolean blank=Double.isNaN(value);
        double formatValue=value;

        if (!blank && scale) {
            formatValue=value * 1E-3D;
        }
        // Returns a String for NaN and a boxed Double otherwise, so callers must handle both
        // types; with scaling, 2500.0 becomes 2.5.
        return(blank?"-" : formatValue); //NOI18N
    }
}
