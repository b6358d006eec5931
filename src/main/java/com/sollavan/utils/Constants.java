/*
 * Holds two mutable static strings: a persistent store name and a push registration-id key.
 */
package com.sollavan.utils;

public class Constants {

	public static String PERSISTENT_STORE = "sfsonic_store";
	public static String PUSH_REGISTRATION_ID = "push_registration_id";
}
