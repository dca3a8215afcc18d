/*
 * Retrofit converter factory that answers every response type with an LMGsonResponseBodyConverter.
 * Each converter is built from one shared Gson, that type's adapter and the base class given to
 * create. Request bodies are left to other factories, because Converter.Factory returns null for
 * them by default.
 */
package com.dormerio.hearingassist.http.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every response body to LMGsonResponseBodyConverter, which unwraps the errorcode envelope.
 */
public final class LMGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final Class baseBeanClazz;

    private LMGsonConverterFactory(Class baseBeanClazz) {
        this.baseBeanClazz = baseBeanClazz;
    }

    public static LMGsonConverterFactory create(Class baseBeanClazz) {
        return new LMGsonConverterFactory(baseBeanClazz);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new LMGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), baseBeanClazz);
    }
}
