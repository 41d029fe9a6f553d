/*
 * Holds a process-wide map of style strings, shared through the static adStyle instance, which set
 * fills and the getters read. Boolean settings are stored as the strings "Y" or "N".
 */
package com.tnkfactory.ad.pub.adview;

import java.util.HashMap;
import java.util.Map;

public class AdStyle {

	public static String ENC_USE_WINDOW_MODE ="de7c0393ef50906ff5";
	public static String ENC_CLOSE_BUTTON_LABEL ="c27e0490ed49c27cff";
	public static String ENC_ACTION_BUTTON_LABEL ="c76c0399f1579473fa";
	public static String ENC_EXIT_BUTTON_LABEL ="cf6004c5ef5d956de0";
	public static String ENC_FRAME_TITLE ="c875119afe54976fe0";
	public static String KEY_USE_TEST_MODE ="xdbefaadf";

	private static String KEY_CLOSE_BUTTON_LABEL ="dfefdx3wl";
	private static String KEY_ACTION_BUTTON_LABEL ="atboxfexi";
	private static String KEY_EXIT_BUTTON_LABEL ="ixe3fldfs";
	private static String KEY_FRAME_TITLE ="nmplwefds";

	public static AdStyle adStyle = new AdStyle();
	public static AdStyle instance() {
		return adStyle;
	}

	public Map<String, String> map = new HashMap<String, String>();

	/**
	 * Returns true only when the stored text is exactly "Y"; a missing key or "N" gives false.
	 */
	public boolean getBoolean(String key) {
		String str = map.get(key);
		return "Y".equals(str);
	}

	public String getString(String key) {
		return map.get(key);
	}

	public void set(String key, boolean value) {
		set(key, value ? "Y" : "N");
	}

	/**
	 * The map key is the decoded form of enKey, while the label getters below look up their KEY_
	 * constants as written, without decoding them.
	 */
	public void set(String enKey, String value) {
		map.put(StringCodec.decode(enKey), value);
	}

	public String getCloseButtonLabel() {
		return getString(KEY_CLOSE_BUTTON_LABEL);
	}

	public String getActionButtonLabel() {
		return getString(KEY_ACTION_BUTTON_LABEL);
	}

	public String getExitButtonLabel() {
		return getString(KEY_EXIT_BUTTON_LABEL);
	}

	public String getFrameTitle() {
		return getString(KEY_FRAME_TITLE);
	}

	public String getTestCode() {
		return getString(KEY_USE_TEST_MODE);
	}

}
