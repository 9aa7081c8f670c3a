/*
 * Wraps a DecimalFormat that renders numbers and numeric strings for display and turns localized
 * number strings back into BigDecimal values. The pattern constructor can strip a two-letter
 * language prefix or a "system:" prefix, picks a locale from it, and applies the rest as a
 * localized pattern. The other constructor fixes the fraction digits for a given locale. Every
 * format and parse method goes through the shared df field, and format(String) also reads
 * hasPatternZero.
 */
package com.elmelia.foundation.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * Number formatter based on DecimalFormat. A pattern may be prefixed with a
 * language ("de:", "en:", "us:") or with "system:".
 */
public class NENumberFormat implements NEFormatterInterface {
    private DecimalFormat df = null;

    public final static String DELIMITER = ":";
    /**
     * True only if the pattern left after any prefix contains a '0'; it stays false with the
     * locale constructor, so format(String) then renders zero as an empty string.
     */
    private boolean hasPatternZero;

    /**
     * Minimum and maximum fraction digits are both dec, so with dec 2 in English the value 3
     * formats as "3.00".
     */
    public NENumberFormat(java.util.Locale locale, int dec) {
        df = (DecimalFormat) NumberFormat.getInstance(locale);
        df.setMinimumFractionDigits(dec);
        df.setMaximumFractionDigits(dec);
    }

    public NENumberFormat(String pattern) {
        String language = null;
        java.util.Locale locale = null;
        if (pattern != null) {
            if (pattern.indexOf(DELIMITER) == 2) {
                language = pattern.substring(0, 2);
                if (pattern.length() > 3)
                    pattern = pattern.substring(3);
                else
                    pattern = null;
                locale = languageToLocal(language);
            } else if (pattern.startsWith("system") && pattern.indexOf(DELIMITER) == 6) {
                if (pattern.length() > 7)
                    pattern = pattern.substring(7);
                else
                    pattern = null;
                locale = languageToLocal("de");
            } else {
                // Without a prefix the whole string is the pattern under the English locale; a
                // null pattern skips all of this and keeps the JVM default locale.
                locale = languageToLocal("en");
            }
            if (pattern != null)
                hasPatternZero = pattern.contains("0");
        }

        try {
            df = (DecimalFormat) (locale == null ? NumberFormat.getInstance() : NumberFormat.getInstance(locale));
        } catch (ClassCastException ccex) {
        }
        if (df != null && pattern != null) {
            try {
                // The pattern is read with the chosen locale's symbols, so under German ',' is the
                // decimal mark. If the pattern is rejected, the locale's default format stays in
                // effect.
                df.applyLocalizedPattern(pattern);
            } catch (IllegalArgumentException iaex) {
                ;
            }
        }
    }

    public DecimalFormat getFormat() {
        return df;
    }

    protected java.util.Locale languageToLocal(String language) {
        java.util.Locale ret = null;
        if (language != null) {
            if (language.equals("de")) {
                ret = java.util.Locale.GERMAN;
            } else if (language.equals("en") || language.equals("us")) {
                ret = java.util.Locale.ENGLISH;
            }
        }
        return ret;
    }

    public String format(BigDecimal bc) {
        return df.format(bc);
    }

    public String format(Double value) {
        return df.format(value);

    }

    public String format(Integer value) {
        return df.format(value);
    }

    public String format(Long value) {
        return df.format(value);
    }

    public String format(double value) {
        return df.format(value);
    }

    public String format(int value) {
        return df.format(value);
    }

    public String format(long value) {
        return df.format(value);
    }

    @Override
    public String format(String value) {
        if (value == null || value.trim().equals(""))
            value = "0";
        BigDecimal number = null;
        try {
            number = new BigDecimal(value);
            // Blank input counts as zero, and a zero such as "0.00" yields "" unless the pattern
            // has a '0'. BigDecimal accepts only '.' notation, so "1,5" yields "n/a".
            if (!hasPatternZero && number.doubleValue() == 0)
                return "";
        } catch (NumberFormatException nfex) {
            return "n/a";
        } catch (Exception ex) {
            return "n/a";
        }
        return df.format(number);
    }

    /**
     * Helper function to test some special cases for decimal numbers
     */
    public BigDecimal parseToDecimal(String value) {
        if (value == null)
            return null;
        // Normalize value
        try {
            DecimalFormatSymbols theSymbols = df.getDecimalFormatSymbols();
            // Each separator is bracketed so it matches literally. Grouping marks are removed and
            // the decimal mark becomes '.', so German "1.234,50" becomes "1234.50".
            value = value.replaceAll("[" + theSymbols.getGroupingSeparator() + "]", "");
            value = value.replaceAll("[" + theSymbols.getDecimalSeparator() + "]", ".");
            // Trailing fraction zeros and a dangling point are trimmed: "1234.50" becomes "1234.5"
            // and "12.00" becomes "12".
            if (value.indexOf('.') >= 0) {
                int i = value.length() - 1;
                while (value.charAt(i) == '0') {
                    value = value.substring(0, i);
                    i--;
                }
                if (value.charAt(i) == '.')
                    value = value.substring(0, i);
            }

        } catch (PatternSyntaxException psex) {

        } catch (Exception ex) {
        }
        // Input emptied to blank, such as "." after trimming, parses as zero; anything BigDecimal
        // rejects returns null.
        if (value.trim().equals(""))
            value = "0";

        BigDecimal number = null;
        try {
            number = new BigDecimal(value);
        } catch (NumberFormatException nfex) {
            return null;
        } catch (Exception ex) {
            return null;
        }
        return number;
    }

    public Integer parseAsInteger(String value) {
        BigDecimal bc = parseToDecimal(value);
        // The parseAs methods return null for unparseable input, and the parse…Value methods
        // return 0. intValue and longValue drop the fraction.
        return bc != null ? bc.intValue() : null;
    }

    public int parseIntValue(String value) {
        BigDecimal bc = parseToDecimal(value);
        return bc != null ? bc.intValue() : 0;
    }

    public Long parseAsLong(String value) {
        BigDecimal bc = parseToDecimal(value);
        return bc != null ? bc.longValue() : null;
    }

    public long parseLongValue(String value) {
        BigDecimal bc = parseToDecimal(value);
        return bc != null ? bc.longValue() : 0;
    }

    public Double parseAsDouble(String value) {
        BigDecimal bc = parseToDecimal(value);
        return bc != null ? bc.doubleValue() : null;
    }

    public double parseDoubleValue(String value) {
        BigDecimal bc = parseToDecimal(value);
        return bc != null ? bc.doubleValue() : 0.0d;
    }

    /**
     * Re-renders input in this formatter's pattern: with "de:#,##0.00", "1.234,5" becomes
     * "1.234,50".
     */
    public String parse(String value) {
        BigDecimal number = parseToDecimal(value);
        if (number != null) {
            return df.format(number);
        } else
            return "n/a";
    }


    @Override
    public boolean isImplausible() {
        return false;
    }
}
