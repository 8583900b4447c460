/*
 * Prints the result of comparing two equal strings, which is 0.
 */
package outils;

public class TestFichier {

    public TestFichier() {
    }

    public static void main (String args[]){
        System.out.println("toto".compareTo("toto"));
    }

   
}
