/*
 * Writes a String-to-String HashMap to a file with Java object serialization and reads one back.
 * Each call opens and closes its own stream.
 */
package org.galvono.jlog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class SaveReadHash implements Serializable {
    
    private static final long serialVersionUID = 1L;
	public static void saveFile(HashMap<String,String> diskImage, String filename)throws IOException {
		try (ObjectOutputStream oos = 
                        new ObjectOutputStream(new FileOutputStream(filename))) {
               oos.writeObject(diskImage);
         }       
	}
	
	static public HashMap<String,?> readFile(String filename)  
            throws ClassNotFoundException, IOException {
		HashMap<String,?> image = null;
		try (ObjectInputStream ois = 
                     new ObjectInputStream(new FileInputStream(filename))) { 
                // Only the HashMap type is checked at run time. A file holding another object
                // throws ClassCastException, and the value type is never checked.
                image = (HashMap<String,?>) ois.readObject(); 
            }
            return image;
	}

}
