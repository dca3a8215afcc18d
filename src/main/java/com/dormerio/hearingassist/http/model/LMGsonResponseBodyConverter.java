/*
 * Turns a Retrofit response body into T with one Gson adapter after normalizing the envelope: a
 * top-level JSON array or an object whose errorcode is "0" is parsed as-is, any other errorcode is
 * cut down to errorcode and errormsg with no data, and a parse failure falls back to the raw text.
 */
package com.dormerio.hearingassist.http.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class LMGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Class baseBeanClazz;

    LMGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Class baseBeanClazz) {
        this.gson = gson;
        this.adapter = adapter;
        this.baseBeanClazz = baseBeanClazz;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // 解析外层统一格式类
            String response = value.string();
            JSONObject jsonObject = null;
            try {
                if (response.startsWith("["))
                    return adapter.fromJson(response);
                jsonObject = new JSONObject(response);
                if (jsonObject.get("errorcode").toString().equals("0")) {
                    return adapter.fromJson(response);
                } else {
                    JSONObject retObj = new JSONObject();
                    retObj.put("errorcode", jsonObject.get("errorcode"));
                    retObj.put("errormsg", jsonObject.get("errormsg"));
                    // In org.json a null value removes the key, so the adapter sees no "data"
                    // field at all.
                    retObj.put("data", null);
                    return adapter.fromJson(retObj.toString());
                }
            } catch (Exception e) {
                return adapter.fromJson(response);
            }


        } finally {
            value.close();
        }
    }
}
