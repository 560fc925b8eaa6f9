package com.umeng.onlineconfig;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the online-parameter service, which cannot be had here. The parameters are read,
 * at every call, from the properties file named by the system property umeng.onlineconfig; a
 * key that is missing, or a missing file, answers "".
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        Properties params = new Properties();
        String file = System.getProperty("umeng.onlineconfig");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                params.load(in);
            } catch (IOException e) {
                System.out.println("OnlineConfigAgent: " + e);
            }
        }
        return params.getProperty(key, "");
    }
}
