/*
 * Prints the framework's name and version line to standard output.
 */
package com.elmelia;

public class OFVersion {

    public static void main( String[] args ) {
        System.out.println( "NeRTHS XML Object Framework 5.0" );
    }
}
