/*
 * Declares an empty class with no fields or methods.
 */
package com.ralleza.checksafety.core.devicescan;

public class MagicPacket {}
