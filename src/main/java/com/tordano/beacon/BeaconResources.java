package com.tordano.beacon;

/**
 * Resource references for the beacon library.
 */
public final class BeaconResources {

	/**
	 * <code>R.xml</code> class for the beacon library.
	 */
	public static final class xml {
		/**
		 * Reference to the beacon configuration data in the XML file, <code>beacon_config</code>.
		 */
		public static int configResId = R.xml.beacon_config;
	}
}
