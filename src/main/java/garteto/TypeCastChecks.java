/*
 * Checks that a value can be treated as a Kotlin function of a given arity and fails with a
 * ClassCastException otherwise. checkFunctionArity finds the value's arity and returns the value
 * unchanged on a match; throwCastFailure builds the message and throws.
 */
package garteto;

import kotlin.Function;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;

public class TypeCastChecks {
    public static Object checkFunctionArity(Object value, int arity) {
        boolean matches = true;
        // Null passes through unchecked and is returned as is.
        if (value != null) {
            boolean isFunction = value instanceof Function;
            int actualArity = -1;
            if (isFunction) {
                // FunctionBase is tested first, so its reported arity wins over any FunctionN
                // interface the object also implements; otherwise the first matching interface
                // from Function0 to Function22 decides.
                if (value instanceof FunctionBase) {
                    actualArity = ((FunctionBase) value).getArity();
                } else if (value instanceof Function0) {
                    actualArity = 0;
                } else if (value instanceof Function1) {
                    actualArity = 1;
                } else if (value instanceof Function2) {
                    actualArity = 2;
                } else if (value instanceof Function3) {
                    actualArity = 3;
                } else if (value instanceof Function4) {
                    actualArity = 4;
                } else if (value instanceof Function5) {
                    actualArity = 5;
                } else if (value instanceof Function6) {
                    actualArity = 6;
                } else if (value instanceof Function7) {
                    actualArity = 7;
                } else if (value instanceof Function8) {
                    actualArity = 8;
                } else if (value instanceof Function9) {
                    actualArity = 9;
                } else if (value instanceof Function10) {
                    actualArity = 10;
                } else if (value instanceof Function11) {
                    actualArity = 11;
                } else if (value instanceof Function12) {
                    actualArity = 12;
                } else if (value instanceof Function13) {
                    actualArity = 13;
                } else if (value instanceof Function14) {
                    actualArity = 14;
                } else if (value instanceof Function15) {
                    actualArity = 15;
                } else if (value instanceof Function16) {
                    actualArity = 16;
                } else if (value instanceof Function17) {
                    actualArity = 17;
                } else if (value instanceof Function18) {
                    actualArity = 18;
                } else if (value instanceof Function19) {
                    actualArity = 19;
                } else if (value instanceof Function20) {
                    actualArity = 20;
                } else if (value instanceof Function21) {
                    actualArity = 21;
                } else if (value instanceof Function22) {
                    actualArity = 22;
                }
            }
            // Anything that is not a function of the expected arity fails the cast
            if (!isFunction || actualArity != arity) {
                matches = false;
            }
            if (!matches) {
                throwCastFailure(value, "kotlin.jvm.functions.Function" + arity);
                // throwCastFailure always throws, so this statement is never reached.
                throw null;
            }
        }
        return value;
    }

    public static void throwCastFailure(Object value, String targetType) {
        String name;
        if (value == null) {
            name = "null";
        } else {
            name = value.getClass().getName();
        }
        // For a String checked against arity 2 the message reads "java.lang.String cannot be cast
        // to kotlin.jvm.functions.Function2"; a null value is named "null".
        String concatThree = name + " cannot be cast to " + targetType;
        ClassCastException exception = new ClassCastException(concatThree);
        // The exception is handed to NullChecks.sanitizeStackTrace with this class's name before
        // it is thrown.
        NullChecks.sanitizeStackTrace(exception, TypeCastChecks.class.getName());
        throw exception;
    }
}
