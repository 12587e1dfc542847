package com.example.pics1word;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads a text file from the app's assets.
 */
public class Read_File {
	private Context context;

	public Read_File(Context context) {
		this.context = context;
	}

	/**
	 * Returns the whole text of the asset, or an empty string when it can't be read.
	 */
	public String LoadData(String inFile) {
		try {
			InputStream stream = context.getAssets().open(inFile);
			Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
			String text = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			return text;
		} catch (IOException e) {
			return "";
		}
	}
}
