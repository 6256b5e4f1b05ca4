/*
 * Checks that two main programs each print one expected line by capturing standard output.
 */
package com.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProgramsTest
{
	/**
	 * Swaps System.out for a buffer and restores it in finally, even if the program throws; strip
	 * drops the trailing newline.
	 */
	static String printed(Runnable program)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try
		{
			program.run();
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString().strip();
	}

	@Test
	void class2PrintsItsLine()
	{
		assertEquals("THIS IS METHOD ONE DEAR Age IS 12 Name Is    Arjun", printed(() -> pack1.Class2.main(new String[0])));
	}

	@Test
	void class3PrintsItsLine()
	{
		assertEquals("THIS IS METHOD ONE DEAR Age IS 12 Name Is    Arjun", printed(() -> Class3.main(new String[0])));
	}
}
