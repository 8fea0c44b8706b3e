package com.branerix.studio.reporting;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;

public class StoreXMLInFile {

	 /**
	  * Stays null after the no-argument constructor, and is null when the file can't be written.
	  */
	 private String fileName=null;//file NAME
	 public  StoreXMLInFile()
	 {
		 
	 }
	 
	 public   StoreXMLInFile(String xmlString)  {
		 
		 int filenumber = 0;
		 String tempDir = null;
		 
		  Random rt = new Random();
		  // Name is a random number from 0 to 999999999; 42 gives "<dir>/42.xml".
		  filenumber = rt.nextInt(1000000000);
		  
		tempDir = System.getenv("BIRT_TEMP"); //value of the BIRT_TEMP variable
	  		
			if(tempDir==null)
		    	 tempDir=System.getProperty("java.io.tmpdir");

			// Backslashes become forward slashes so the "/" join below stays uniform; "C:\Temp"
			// gives "C:/Temp".
			tempDir=tempDir.replace("\\","/");
					
			fileName=tempDir+"/"+Integer.toString(filenumber)+".xml";
			
	        try (FileWriter fileWriter =new FileWriter(fileName))
	        {
	        	// Only &lt; and &gt; are turned back into characters; other entities are written
	        	// unchanged.
	        	xmlString=xmlString.replace("&lt;", "<");
	        	xmlString=xmlString.replace("&gt;",">");
	            fileWriter.write(xmlString);          
	            fileWriter.flush();
	            fileWriter.close();
	        
	        }
	        catch(Exception e)
	        {
	        	System.out.println(e.getMessage());
	        	fileName=null;
	        }
		}
	 
	/**
	 * Deletes the path passed in, not this object's own file.
	 */
	public void  DeleteFile(String fileName)
	{
	
		try
		 {			
			File fp = new File(fileName);
			fp.delete();

		 }
		catch(Exception fe)
		{
			System.out.println(fe.getMessage());
		}
	}

	 public String getFileName(){
		 return fileName;
	 }

	public static void main(String[] args)
	 {		
		StoreXMLInFile smt=new StoreXMLInFile("<UOMList><UOM><code>pcs</code><description>peices</description></UOM></UOMList>");
		System.out.println("FileName         ="+smt.getFileName());
	}
	
}
