/*
 * Stores an age and a name given to the constructor, and both methods print them. The main method
 * builds one instance and calls only m1.
 */
package pack1;

public class Class2 
{
	int age;
	String name;
	 public Class2(int age2,String name2)
	{
		this.age=age2;
		this.name=name2;
		
	}
	public void m1()
	{
		System.out.println(" THIS IS METHOD ONE DEAR Age IS "+this.age+" Name Is    "+this.name);
	}
	public void me2()
	{
		System.out.println(" THIS IS METHOD TWO DEAR Age IS "+this.age+" Name Is    "+this.name);
	}
	public static void main(String[] args) 
	{
		Class2 P = new Class2(12,"Arjun");
		P.m1();
	}

}
