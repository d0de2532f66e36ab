package image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import g3.g_2;

import i3.v_2;

import j3.d_2;

import p3.e_2;

import qb.g0_2;
import qb.i0_2;

import app.gif.c_2;

import tb.m_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Transcodes drawables by handing bitmap drawables to one transcoder and other supported drawables
 * to another. The other constructors reuse the same three fields to look up and call a method by
 * reflection, to write to a file, or to hold a set and a list for an {@code i0_2}.
 */
public final class DrawableTranscoder implements ResourceTranscoder {
  public final Object gifTranscoder;
  public final Object bitmapTranscoder;
  public final Object bitmapPool;

  public DrawableTranscoder(Object bitmapPool, Object bitmapTranscoder, Object gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  /** Returns the public method with the stored name, parameter types and return type, or null. */
  public final Method findMethod(Class type) {
    // In the reflection role, bitmapTranscoder holds the method name, gifTranscoder the parameter
    // types and bitmapPool the required return type. A null name finds nothing, and a null return
    // type accepts any.
    String methodName = (String) bitmapTranscoder;
    Method method = null;
    if (methodName != null) {
      Class[] parameterTypes = (Class[]) gifTranscoder;
      Method candidate;
      try {
        candidate = type.getMethod(methodName, parameterTypes);
        if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
          candidate = null;
        }
      } catch (NoSuchMethodException e) {
        candidate = null;
      }
      if (candidate != null) {
        Class returnType = (Class) bitmapPool;
        // A method whose return type does not fit the stored one yields null.
        if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
          return method;
        }
      }
      method = candidate;
    }
    return method;
  }

  public final Object invoke(Object target, Object... args) {
    Method method = findMethod(target.getClass());
    if (method == null) {
      throw new AssertionError("Method " + (String) bitmapTranscoder + " not supported for object " + target);
    }
    try {
      return method.invoke(target, args);
    } catch (IllegalAccessException e) {
      AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
      error.initCause(e);
      throw error;
    } catch (InvocationTargetException e) {
      // The InvocationTargetException escapes without being declared, and callers never see it
      // wrapped.
      throw sneakyThrow(e);
    }
  }

  @Override public v_2 transcode(v_2 resource, g_2 options) {
    Drawable drawable = (Drawable) resource.get();
    v_2 result = null;
    // Bitmap drawables pass their bitmap and bitmapPool through e_2.e to the bitmap transcoder. A
    // c_2 drawable goes unchanged to the other transcoder, and any other drawable yields null.
    if (drawable instanceof BitmapDrawable) {
      result = ((ResourceTranscoder) bitmapTranscoder).transcode(e_2.e(((BitmapDrawable) drawable).getBitmap(), (d_2) bitmapPool), options);
    } else if (drawable instanceof c_2) {
      result = ((ResourceTranscoder) gifTranscoder).transcode(resource, options);
    }
    return result;
  }

  /** Calls the method if the target supports it; exceptions it throws are rethrown unchecked. */
  public final void invokeIfSupported(Object target, Object... args) {
    try {
      Method method = findMethod(target.getClass());
      if (method != null) {
        try {
          // An IllegalAccessException is ignored, so the call is just skipped.
          method.invoke(target, args);
        } catch (IllegalAccessException e) {
        }
      }
    } catch (InvocationTargetException e) {
      Throwable targetException = e.getTargetException();
      // Unchecked causes are rethrown as they are; checked ones come wrapped in an AssertionError.
      if (targetException instanceof RuntimeException) {
        throw (RuntimeException) targetException;
      }
      AssertionError error = new AssertionError("Unexpected exception");
      error.initCause(targetException);
      throw error;
    }
  }

  public final g0_2 create() {
    return new g0_2(this, m_2.c, false);
  }

  public DrawableTranscoder(File file) throws IOException {
    // File role: the RandomAccessFile and the buffered stream share one "rw" descriptor and so one
    // file position. Bytes reach the file only when the buffer is flushed.
    gifTranscoder = new RandomAccessFile(file, "rw");
    bitmapTranscoder = ((RandomAccessFile) gifTranscoder).getFD();
    bitmapPool = new BufferedOutputStream(new FileOutputStream(((RandomAccessFile) gifTranscoder).getFD()));
  }

  public DrawableTranscoder(i0_2 owner) {
    // Set-and-list role: bitmapPool is the owner, bitmapTranscoder a HashSet and gifTranscoder an
    // ArrayList.
    this.bitmapPool = owner;
    bitmapTranscoder = new HashSet<>();
    gifTranscoder = new ArrayList<>();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
