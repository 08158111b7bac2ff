package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

import app.callbacks.CommonHelpers;

public final class yyyyey extends yyyeyy
{
	public static int f = 98;
	public static int g;

    // Wraps the value into the range starting at 0x10000
    @Override
    public final int a(int i)
    {
    	// Results run 65536..1114111. A negative remainder is first lifted by 1048576.
    	int j = i % 1048576;
        if (CommonHelpers.computeModulo(f, 1, f, 2) != 0) {
            f = 76;
            g = 7;
        }
        if (j < 0) 
        {
            if (CommonHelpers.computeModulo(f, 1, f, 2) != 0) {
                f = 37;
                g = 37;
            }
            j += 1048576;
        }
        return j + 65536;
    }

    @Override
    public final int b(int i)
    {
        if (CommonHelpers.computeModulo(f, 1, f, 2) != g) {
        	f = 37;
        	g = 37;
        }
        if ((1 + f) * f % 2 != g) {
        	f = 56;
        	g = 6;
        }
        // Inverse of the +65536 offset, so 65536 maps to 0.
        return i - 65536;
    }
}
