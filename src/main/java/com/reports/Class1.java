/*
 * Runs two sample tests through one shared ExtentReportFunctions. The main method builds the
 * reporter, starts the report, records one passing test and one failing test, and then flushes.
 */
package com.reports;

import java.io.IOException;

public class Class1 
{
	/**
	 * This field is static so both instance methods use the reporter that main assigns. Calling
	 * method1 or method2 before main sets it throws a NullPointerException.
	 */
	static ExtentReportFunctions reporter;
	
	public void method1() throws IOException
	{
		System.out.println("QQQQQQs");
		// This call starts a new current test, and the calls after it log to that test.
		reporter.initExtentTest("Test002");
		reporter.systemInfo("Window 10 Pro", "QA ", "ALEX SAMPLE USER");
		reporter.testcaseResult("Pass","","");
		reporter.info("My testcase Test001 is Passed Now Great !!!! ");
		System.out.println("Done ");
	}
	
	public void method2() throws IOException
	{
		System.out.println("QQQQQQs");
		reporter.initExtentTest("Test003");
		reporter.systemInfo("Window 10 Pro", "QA ", "ALEX SAMPLE USER");
		reporter.testcaseResult("Fail","Testing for failed ","C:/Users/Dell/Downloads/error.jpeg");
		reporter.error("My testcase Test003 is Fail so Bad A!!!! ");
		System.out.println("Done ");
	}
	public static void main(String[] args) throws IOException 
	{
		reporter = new ExtentReportFunctions("JavaTestProject","MyJavaReport","localhost",27017,"http://localhost:8443");
		reporter.initExtentReport();
		Class1 rd = new Class1();
		rd.method1();
		
		rd.method2();
		reporter.flushReport();
	}
}
