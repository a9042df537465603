/*
 * Gson adapter that converts java.sql.Time to and from 12-hour clock text with an AM/PM marker,
 * plus a factory that supplies the adapter only for the Time type. Reading and writing share one
 * SimpleDateFormat, so each holds the adapter's lock while using it. JSON null reads as a null
 * Time, and a null Time writes as JSON null.
 */
package garteto;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY;
    /**
     * SimpleDateFormat is not thread-safe, hence the synchronized blocks; it uses the default
     * locale, so in an English locale 14:05:09 is written as "02:05:09 PM".
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    static {
        FACTORY = new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
                // The raw type must be exactly Time, so subclasses do not match; returning null
                // lets Gson try its other factories, and each match gets a new adapter.
                return (TypeAdapter<T>)((typeToken.getRawType() == Time.class) ? new SqlTimeAdapter() : null);
            }
        };
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        synchronized (this) {
            Time time;
            if (jsonReader.peek() == JsonToken.NULL) {
                // nextNull consumes the null token so the reader moves past it.
                jsonReader.nextNull();
                time = null;
            }
            else {
                try {
                    time = new Time(this.format.parse(jsonReader.nextString()).getTime());
                }
                catch (ParseException ex) {
                    // Text that does not match "hh:mm:ss a" surfaces as a JsonSyntaxException
                    // wrapping the ParseException.
                    throw new JsonSyntaxException(ex);
                }
            }
            return time;
        }
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        // A value that is not a Time throws ClassCastException here, while null passes through.
        final Time time = (Time) value;
        synchronized (this) {
            String format;
            if (time == null) {
                format = null;
            }
            else {
                format = this.format.format(time);
            }
            // A null string makes JsonWriter write JSON null.
            jsonWriter.value(format);
        }
    }
}
