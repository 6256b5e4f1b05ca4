/*
 * Wraps ExtentReports so callers can record tests to a Klov reporter. The constructor connects
 * that reporter to MongoDB and to the Klov server. initExtentReport must run next, because
 * systemInfo, initExtentTest and flushReport use the extent object it creates. Each initExtentTest
 * call replaces the current test, and info, error and testcaseResult then log to that test.
 */
package com.reports;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.reporter.ExtentKlovReporter;

import java.io.IOException;

public class ExtentReportFunctions 
{

	
	ExtentKlovReporter klovReporter ;
	ExtentReports extent;
	 ExtentTest extentTest;
	 /**
	  * Kept so that testcaseResult can put the current test's name at the start of its messages.
	  */
	 String testcaseName;
	
	public ExtentReportFunctions(String projectname,String reportname, String mongoDbHost,int mongoDbPort,String klovServerAddress)
	{
		klovReporter = new ExtentKlovReporter(projectname, reportname);
		klovReporter.initMongoDbConnection(mongoDbHost, mongoDbPort);
		klovReporter.initKlovServerConnection(klovServerAddress);
	
		System.out.println("Constrcutor run successfully");
	}
	public void initExtentReport()
	{
		System.out.println(" This is inside initExtentReport");
		extent = new ExtentReports();
		System.out.println(" Reported Objected created ");
		extent.attachReporter(klovReporter);
		System.out.println(" Reported Objected Attached ");
		
	}
	
	public void  info(String infolog)
	{
		// Logs at PASS status, not INFO, so every info line shows as a passing step.
		extentTest.log(Status.PASS,infolog);

	}
	public void error(String errorlog)
	{
		extentTest.log(Status.FAIL,errorlog);


	}
	public void  systemInfo(String os, String env,String user)
	{
		extent.setSystemInfo("OS", os);
		extent.setSystemInfo("Environment", env);
		extent.setSystemInfo("User", user);
	}
	public void  initExtentTest(String testName)
	{
		testcaseName = testName;
		 extentTest = extent.createTest(testName);
		extentTest.log(Status.INFO,testName);

	}
	public void testcaseResult(String testResult,String failedReason,String screenshotPath) throws IOException
	{
		// Matching ignores case. Any other text, such as Fail, takes the failure branch and
		// attaches the screenshot.
		if (testResult.equalsIgnoreCase("Pass"))
		{
			extentTest.pass(testcaseName+" IS PASSED");
		}
		else if (testResult.equalsIgnoreCase("skip") )
		{
			extentTest.skip(testcaseName+" IS SKIPPED");

		}
		else   
		{
			extentTest.fail(testcaseName+" IS FAILED"+failedReason).addScreenCaptureFromPath(screenshotPath,"asu");
		}
		
	}
	public void flushReport()
	{
		extent.flush();
	}
}
