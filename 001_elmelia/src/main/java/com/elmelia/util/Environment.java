package com.elmelia.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/*
	This class is responsible for information about environment variables.
 */

public class Environment {

    /**
     * Returns the string value of an environment variable
     *
     * @return The value of the environment variable
     * @throws Exception if the output of the process cannot be read
     */
    public String getEnvVariable(String name) throws Exception {
        // Lists the environment through a child process: "cmd /C set" on Windows and "env"
        // elsewhere. It returns the value of the first line whose name matches exactly, or "" when
        // there is none.
        String iline = "";
        String envValue = "";
        int sType = 0;
        Process theProcess = null;
        BufferedReader stdInput = null;

        try {
            sType = getSystemType();
            if (sType == 0) {
                theProcess = Runtime.getRuntime().exec("cmd /C set");
            } else {
                theProcess = Runtime.getRuntime().exec("env");
            }

            // open the given input stream for character input
            stdInput = new BufferedReader(new InputStreamReader(theProcess
                    .getInputStream()));

            // read the data until a null is found
            while ((iline = stdInput.readLine()) != null) {
                if (iline != null) {
                    // The substring check only prefilters lines. The exact name test below rejects
                    // lines like "CLASSPATH=..." when "PATH" is asked for, and lines where the
                    // name appears only in a value.
                    if (iline.indexOf(name) != -1) {
                        // name and value are separated by the first =
                        int separator = iline.indexOf('=');
                        // Only the first "=" separates name from value, so "OPTS=a=b" yields
                        // "a=b".
                        if (separator >= 0 && iline.substring(0, separator).equals(name)) {
                            envValue = iline.substring(separator + 1);
                            envValue.trim();
                            break;
                        }
                    }
                }
            }

            // close the input stream
            stdInput.close();

            // destroy the "env" process
            theProcess.destroy();

        } catch (IOException ioe) {
            // Only the message of the IOException is carried over into the thrown Exception.
            throw new Exception(ioe.getMessage());
        }
        return envValue;
    }

    /**
     * Return a Properties filled with the environment variables and
     * their values.
     *
     * @return A Properties filled with the environment variables and
     * their values
     * @throws Exception if the output of the process cannot be read
     */
    public Properties getEnvVariables() throws Exception {
        String iline = "";
        String envName = "";
        String envValue = "";
        int sType = 0;
        Process theProcess = null;
        BufferedReader stdInput = null;
        Properties envVariables = new Properties();

        try {

            sType = getSystemType();

            if (sType == 0) {
                theProcess = Runtime.getRuntime().exec("cmd /C set");
            } else {
                theProcess = Runtime.getRuntime().exec("env");
            }

            // open the given input stream for character input
            stdInput = new BufferedReader(new InputStreamReader(theProcess
                    .getInputStream()));

            // read the data until a null is found
            while ((iline = stdInput.readLine()) != null) {
                if (iline != null) {
                    // name and value are separated by the first =
                    int separator = iline.indexOf('=');
                    // Lines without "=" or with an empty name are skipped, which drops
                    // continuation lines of multi-line values. A later duplicate name overwrites
                    // an earlier one.
                    if (separator > 0) {
                        envName = iline.substring(0, separator).trim();
                        envValue = iline.substring(separator + 1).trim();
                        envVariables.setProperty(envName, envValue);
                    }
                }
            }

            // close the input stream
            stdInput.close();

            // destroy the "env" process
            theProcess.destroy();

        } catch (IOException ioe) {
            throw new Exception(ioe.getMessage());
        }
        return envVariables;
    }

    /**
     * Return a String with the list environment variables and
     * their values.
     *
     * @return A String with the environment variables and
     * their values.
     * @throws Exception if the output of the process cannot be read
     */
    public String getEnvVariablesAsString() throws Exception {
        String iline = "";
        int sType = 0;
        Process theProcess = null;
        BufferedReader stdInput = null;
        String envVariables = "";

        try {
            sType = getSystemType();

            if (sType == 0) {
                theProcess = Runtime.getRuntime().exec("cmd /C set");
            } else {
                theProcess = Runtime.getRuntime().exec("env");
            }

            // open the given input stream for character input
            stdInput = new BufferedReader(new InputStreamReader(theProcess
                    .getInputStream()));

            // read the data until a null is found
            while ((iline = stdInput.readLine()) != null) {
                // Lines are joined with "\n" whatever the platform line separator is.
                envVariables = envVariables + iline + "\n";
            }

            // close the input stream
            stdInput.close();

            // destroy the "env" process
            theProcess.destroy();

        } catch (IOException ioe) {
            throw new Exception(ioe.getMessage());
        }
        return envVariables;
    }

    /**
     * Return a String with the list environment variables and
     * their values.
     *
     * @return A String with the environment variables and
     * their values.
     * @throws Exception if the output of the process cannot be read
     */
    public String getEnvVariablesAsString(String[] envarr, File workdir) throws Exception {
        // Same as the no-argument variant, but the child gets envarr as its whole environment and
        // runs in workdir. A null envarr inherits this process's environment and a null workdir
        // uses the current directory, so the result lists envarr rather than the JVM's own
        // variables.
        String iline = "";
        int sType = 0;
        Process theProcess = null;
        BufferedReader stdInput = null;
        String envVariables = "";

        try {
            sType = getSystemType();

            if (sType == 0) {
                theProcess = Runtime.getRuntime().exec("cmd /C set", envarr, workdir);
            } else {
                theProcess = Runtime.getRuntime().exec("env", envarr, workdir);
            }

            // open the given input stream for character input
            stdInput = new BufferedReader(new InputStreamReader(theProcess
                    .getInputStream()));

            // read the data until a null is found
            while ((iline = stdInput.readLine()) != null) {
                envVariables = envVariables + iline + "\n";
            }

            // close the input stream
            stdInput.close();

            // destroy the "env" process
            theProcess.destroy();

        } catch (IOException ioe) {
            throw new Exception(ioe.getMessage());
        }
        return envVariables;
    }

    /**
     * Get the system performing the java based app
     *
     * @return 0 for Windows, 1 for any other system
     */

    private int getSystemType() {
        // Get the System properties
        Properties p = System.getProperties();

        // Get the OS type
        String os = p.getProperty("os.name");

        int osType = 0;

        // find the type of os running the java-based app

        if (os.indexOf("Win") != -1) {
            osType = 0;
        } else {
            osType = 1;
        }

        return osType;
    }
}
