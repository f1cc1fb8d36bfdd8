/*
 * A one-shot value writer that forwards a single value to the ObjectWriter under the field key and
 * inline flag set by prepare. Each prepare clears hasValue, and a second add before the next
 * prepare throws EncodingException. Booleans are written through writeInt as 1 or 0.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.FieldKey;
import app.encoders.ValueContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

final class ValueEncoderContext implements ValueContext {

  private boolean inline = false;

  @NonNull
  private final ObjectWriter writer;

  @Nullable
  private FieldKey objectContext;

  ValueEncoderContext(@NonNull ObjectWriter writer) {
    this.writer = writer;
  }

  final void prepare(@Nullable FieldKey objectContext, boolean inline) {
    hasValue = false;
    this.objectContext = objectContext;
    this.inline = inline;
  }

  @Override
  @NonNull
  public final ValueContext add(@Nullable String value) throws IOException {
    if (hasValue) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    writer.writeValue(objectContext, value, inline);
    return this;
  }

  @Override
  @NonNull
  public final ValueContext add(boolean value) throws IOException {
    if (hasValue) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    writer.writeInt(objectContext, value ? 1 : 0, inline);
    return this;
  }

  /**
   * This flag is reset only by prepare, so every field must be prepared before its value is added.
   */
  private boolean hasValue = false;
}
