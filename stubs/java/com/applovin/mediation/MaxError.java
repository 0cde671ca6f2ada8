/* Stand-in for the AppLovin MAX ad service (not rebuilt here). */
package com.applovin.mediation;

public class MaxError {
    public static final int NO_FILL = 204;

    public int getCode() { return NO_FILL; }

    public String getMessage() { return "No fill"; }
}
