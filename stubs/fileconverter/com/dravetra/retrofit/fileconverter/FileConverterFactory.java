/*
 * Stand-in for the maker's retrofit fileconverter library (not served): a Retrofit converter
 * that writes a response body of a method returning File into a file in the given folder,
 * named by the method's @FileName.
 */
package com.dravetra.retrofit.fileconverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class FileConverterFactory extends Converter.Factory {
    private final File dir;

    private FileConverterFactory(File dir) {
        this.dir = dir;
    }

    public static FileConverterFactory create(File dir) {
        return new FileConverterFactory(dir);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != File.class) return null;
        String name = null;
        for (Annotation a : annotations) {
            if (a instanceof FileName) name = ((FileName) a).value();
        }
        final String fileName = name;
        return (Converter<ResponseBody, File>) body -> {
            dir.mkdirs();
            File file = fileName != null ? new File(dir, fileName) : File.createTempFile("download", null, dir);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            } finally {
                body.close();
            }
            return file;
        };
    }
}
