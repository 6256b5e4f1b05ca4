/*
 * Runs Class1.main and ExtentReportFunctions against a KlovServer that binds MongoDB in memory on
 * localhost:27017 and takes uploads on localhost:8443, then reads what the reporter wrote back
 * from the "klov" database and the upload folder. The server and the client are shared statics:
 * they are started once before all tests and closed after them. Before each test the database is
 * dropped and the screenshot is rewritten, so every test starts with no documents and an existing
 * screenshot.
 */
package com.reports;

import static com.mongodb.client.model.Filters.eq;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;

import klov.KlovServer;

/** Runs in target/ (surefire's working directory), where Class1's screenshot path is relative. */
class Class1Test
{
	/**
	 * The screenshot the reporter attaches; missingScreenshotThrows expects this exact path in the
	 * exception message.
	 */
	static final String SHOT = "C:/Users/Dell/Downloads/error.jpeg";
	static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 13, 10, 0, 42, (byte) 0xFF, (byte) 0xD9};
	static KlovServer server;
	static MongoClient client;
	static MongoDatabase klov;

	@BeforeAll
	static void start() throws IOException
	{
		// Relative to the working directory; the upload check in reportsBothTestsToKlov reads from
		// the same folder name, so the two must match.
		server = new KlovServer(Path.of("klov-uploads"));
		client = new MongoClient("localhost", 27017);
		klov = client.getDatabase("klov");
	}

	@AfterAll
	static void stop()
	{
		client.close();
		server.stop();
	}

	@BeforeEach
	void clean() throws IOException
	{
		// Dropping keeps earlier runs' documents out of first() and out of the media count check.
		klov.drop();
		Files.createDirectories(Path.of(SHOT).getParent());
		Files.write(Path.of(SHOT), JPEG);
	}

	String status(String collection, Bson filter)
	{
		// first() gives null when nothing matches, so a missing document fails with a
		// NullPointerException instead of an assertion message.
		return klov.getCollection(collection).find(filter).first().getString("status");
	}

	@Test
	void reportsBothTestsToKlov() throws IOException
	{
		Class1.main(new String[0]);
		assertEquals("JavaTestProject", klov.getCollection("project").find().first().getString("name"));
		assertEquals("fail", status("report", eq("name", "MyJavaReport")));
		assertEquals("pass", status("test", eq("name", "Test002")));
		assertEquals("fail", status("test", eq("name", "Test003")));
		assertEquals("pass", status("log", eq("details", "My testcase Test001 is Passed Now Great !!!!")));
		assertEquals("fail", status("log", eq("details", "My testcase Test003 is Fail so Bad A!!!!")));
		assertEquals("Window 10 Pro", klov.getCollection("environment").find(eq("name", "OS")).first().getString("value"));
		Document media = klov.getCollection("media").find(eq("testName", "Test003")).first();
		// The server stores each upload as id + "-" + name, so this expects the media _id as id
		// and "0.jpeg" as name, with the bytes unchanged.
		assertArrayEquals(JPEG, Files.readAllBytes(Path.of("klov-uploads", media.getObjectId("_id") + "-0.jpeg")));
	}

	@Test
	void missingScreenshotThrows() throws IOException
	{
		Files.delete(Path.of(SHOT));
		assertTrue(assertThrows(IOException.class, () -> Class1.main(new String[0])).getMessage().contains(SHOT));
	}

	@Test
	void resultOtherThanPassOrSkipIsAFailure() throws IOException
	{
		ExtentReportFunctions reporter = new ExtentReportFunctions("Results", "Branches", "localhost", 27017, "http://localhost:8443");
		reporter.initExtentReport();
		// Each row holds test name, result passed in and expected status; "PASS" shows that case
		// is ignored, and "" becomes a failure.
		String[][] cases = {{"upper", "PASS", "pass"}, {"skipped", "skip", "skip"}, {"empty", "", "fail"}};
		for (String[] c : cases)
		{
			reporter.initExtentTest(c[0]);
			reporter.testcaseResult(c[1], " reason", SHOT);
		}
		reporter.flushReport();
		for (String[] c : cases)
		{
			// c[1] is the assertion message, naming which input result broke.
			assertEquals(c[2], status("test", eq("name", c[0])), c[1]);
		}
		// The failing case attaches the screenshot exactly once.
		assertEquals(1, klov.getCollection("media").countDocuments(eq("testName", "empty")));
	}
}
