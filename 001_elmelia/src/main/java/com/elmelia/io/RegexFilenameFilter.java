package com.elmelia.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class can filter files with a simple wildcard pattern.
 * It is a FilenameFilter, which can be used in
 * <code>File.listFiles(filter)</code>.<br /><br />
 * <b>Example:</b>
 * <p>
 * <pre>
 * File dir = new File(&quot;txt&quot;);
 * FilenameFilter filter = new RegexFilenameFilter("data*.txt");
 * File[] files = dir.listFiles(filter);
 * for (int i = 0;i&lt;files.length;i++){
 * 		System.out.println(files[i]);
 * }
 *
 *</pre>
 * <b>Pattern-Syntax</b>
 * <ul>
 * <li><b>*</b>: accepts any sequence of characters</li>
 * <li><b>?:</b> accepts exactly one character</li>
 * <li>the characters <code>.$+()^|!</code> are matched literally</li>
 * <li><code>[</code> starts a character class only if a <code>]</code>
 * follows it, otherwise it is matched literally</li>
 * </ul>
 *
 */
public class RegexFilenameFilter implements FilenameFilter {

    /**
     * "*" in the wildcard pattern becomes ".*" in the regex, and "?" becomes ".".
     */
    private static final String STAR = ".*";
    private static final String QUESTIONMARK = ".";

    private String pattern = "";
    private boolean caseSensitiv = true;

    /**
     * Default Constructor
     */
    public RegexFilenameFilter() {
        super();
    }

    /**
     * Constructor with Pattern
     */
    public RegexFilenameFilter(String pattern) {
        super();
        setPattern(pattern);
    }

    /**
     * Constructor with Pattern and CaseSensitiv
     */

    public RegexFilenameFilter(String pattern, boolean caseSensitiv) {
        super();
        setPattern(pattern);
        setCaseSensitiv(caseSensitiv);
    }

    @Override
    public boolean accept(File dir, String name) {
        // For case-insensitive matching, both the name and the built regex are upper-cased with
        // the default locale.
        if (!caseSensitiv)
            name = name.toUpperCase(Locale.getDefault());
        // A null pattern rejects every name. The regex is rebuilt and compiled on each call.
        if (pattern != null) {
            Pattern p = Pattern.compile(buildPattern());
            Matcher m = p.matcher(name);
            return m.matches();
        }
        return false;
    }

    private String buildPattern() {
        char[] manuellP = getPattern().toCharArray();
        StringBuffer s = new StringBuffer();
        char c;
        for (int i = 0; i < manuellP.length; i++) {
            c = manuellP[i];
            // Characters not listed below, such as "{", "]" or "\", pass through unescaped and
            // keep their regex meaning.
            if (c == '*')
                s.append(STAR);
            else if (c == '?')
                s.append(QUESTIONMARK);
            else if (c == '.'
                    || c == '$'
                    || c == '+'
                    || c == '('
                    || c == ')'
                    || c == '^'
                    || c == '|'
                    || c == '!') {
                s.append("\\");
                s.append(c);
            } else if (c == '[') {
                // "[" opens a class whenever any "]" appears later in the pattern. So "a[0-9].txt"
                // keeps the class, while "a[.txt" matches a literal "[".
                if (isCharInString(getPattern(), i, ']')) {
                    s.append(c);
                } else
                    s.append("\\" + c);
            } else
                s.append(c);
        }
        // Letters inside classes are upper-cased too, so "[a-z]" still matches the upper-cased
        // names.
        if (!caseSensitiv)
            return s.toString().toUpperCase(Locale.getDefault());
        else
            return s.toString();
    }

    /**
     * Returns true only if wantedChar occurs strictly after startPosition. A null string gives
     * false.
     */
    private boolean isCharInString(String s, int startPosition, char wantedChar) {
        char[] sc;
        char c;
        if (s != null) {
            sc = s.toCharArray();
            for (int i = 0; i < sc.length; i++) {
                if (i > startPosition) {
                    c = sc[i];
                    if (c == wantedChar) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * @return Returns the pattern.
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * @param pattern The pattern to set.
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * @return Returns the caseSensitiv.
     */
    public boolean isCaseSensitiv() {
        return caseSensitiv;
    }

    /**
     * @param caseSensitiv The caseSensitiv to set.
     */
    public void setCaseSensitiv(boolean caseSensitiv) {
        this.caseSensitiv = caseSensitiv;
    }

}
