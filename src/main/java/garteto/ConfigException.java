/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package garteto;

public class ConfigException extends Exception
{
    public ConfigException(final String message) {
        super(message);
    }
    
    public ConfigException(final String message, final Exception ex) {
        super(message, ex);
    }
}
