/*
 * Holds only a static text decoder. On first call it fills a 32767-entry key stream where each
 * entry is (previous + (index XOR previous) + 54) mod 63, so every entry lies in 0..62, then XORs
 * each input character with the entry at its position.
 */
package com.netflix.mediaclient.service.msl.client;

public class ProfileSwitchFailedException extends RuntimeException {

	public static char[] keyStream;


	public static String decryptString(String encryptedString) {
		if (keyStream == null) {
			// key stream is built once, on first use
			keyStream = new char[0x7FFF];
			int lastChar = 3;
			for (int i = 0; i < 0x7FFF; i++) {
				// Starting from 3, entry 0 is (3 + (0^3) + 54) % 63 = 60.
				keyStream[i] = (char) (lastChar = (lastChar + (i ^ lastChar) + 54) % 0x3F);
			}
		}
		char[] chars = new char[encryptedString.length()];
		char[] encryptedChars = encryptedString.toCharArray();
		for (int i = 0; i < encryptedString.length(); chars[i] += encryptedChars[i] ^ keyStream[i++]) {}
		return new String(chars);
	}
}
