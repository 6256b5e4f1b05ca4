/*
 * Stores an age and a name given to the constructor, and both methods print them. The main method
 * builds one instance and calls only m5.
 */
package com.reports;

public class Class3 
{
	int age;
	String name;
	 public Class3(int age2,String name2)
	{
		this.age=age2;
		this.name=name2;
		
	}
	public void m5()
	{
		System.out.println(" THIS IS METHOD ONE DEAR Age IS "+this.age+" Name Is    "+this.name);
	}
	public void me6()
	{
		System.out.println(" THIS IS METHOD TWO DEAR Age IS "+this.age+" Name Is    "+this.name);
	}
	public static void main(String[] args) 
	{
		Class3 P = new Class3(12,"Arjun");
		P.m5();
	}

}
