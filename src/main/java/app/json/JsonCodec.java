package app.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Subclasses convert T both ways over Gson's streaming reader and writer, one JSON value at a
 * time.
 */
public abstract class JsonCodec<T> {

  /**
   * Reads the current JSON value into a <code>T</code> and returns it.
   *
   * @param reader The {@link JsonReader}
   * @return The new javaBean object
   * @throws IOException If sth. goes wrong
   */
  public abstract T read(JsonReader reader) throws IOException;

  /**
   * Serializes the JavaBean object to {@link JsonWriter}.
   *
   * @param writer The {@link JsonWriter}
   * @throws IOException If sth. goes wrong
   */
  public abstract void write(JsonWriter writer, T value) throws IOException;
}
