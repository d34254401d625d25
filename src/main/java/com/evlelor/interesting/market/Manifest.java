/*
 * Declares the package's custom JPush message permission name as a constant.
 */
package com.evlelor.interesting.market;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.evlelor.interesting.market.permission.JPUSH_MESSAGE";
	}

}
