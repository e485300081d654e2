/*
 * Stand-in for the game's native library (the C++ game on the cocos2d-x engine is not rebuilt
 * here). Each JNI function of com.alretix.util.jni.MarvelAvengersJNI logs, through
 * android.util.Log under the tag "GameNative", the callback's name, its argument and the thread
 * it runs on.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, const char *arg) {
    jclass threadClass = (*env)->FindClass(env, "java/lang/Thread");
    jobject thread = (*env)->CallStaticObjectMethod(env, threadClass,
        (*env)->GetStaticMethodID(env, threadClass, "currentThread", "()Ljava/lang/Thread;"));
    jstring threadName = (jstring) (*env)->CallObjectMethod(env, thread,
        (*env)->GetMethodID(env, threadClass, "getName", "()Ljava/lang/String;"));
    const char *threadChars = (*env)->GetStringUTFChars(env, threadName, NULL);
    char message[4096];
    snprintf(message, sizeof message, "%s(%s) on thread %s", name, arg, threadChars);
    (*env)->ReleaseStringUTFChars(env, threadName, threadChars);

    jclass logClass = (*env)->FindClass(env, "android/util/Log");
    (*env)->CallStaticIntMethod(env, logClass,
        (*env)->GetStaticMethodID(env, logClass, "d", "(Ljava/lang/String;Ljava/lang/String;)I"),
        (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, message));
}

static void logStringCall(JNIEnv *env, const char *name, jstring arg) {
    const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
    logCall(env, name, chars);
    (*env)->ReleaseStringUTFChars(env, arg, chars);
}

#define CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_alretix_util_jni_MarvelAvengersJNI_##name(JNIEnv *env, jclass cls) { \
        logCall(env, #name, ""); \
    }
#define STRING_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_alretix_util_jni_MarvelAvengersJNI_##name(JNIEnv *env, jclass cls, jstring arg) { \
        logStringCall(env, #name, arg); \
    }

CALLBACK(backButtonPressedCallbackJNI)
STRING_CALLBACK(buyProductCallbackJNI)
STRING_CALLBACK(consumeProductCallbackJNI)
CALLBACK(crittercismDidCrashOnLastLoadJNI)
STRING_CALLBACK(getProductListCallbackJNI)
CALLBACK(networkConnectionCallbackJNI)
CALLBACK(onLowMemoryCallbackJNI)
CALLBACK(registerAPIDJNI)
CALLBACK(serverConnectionFailedPopupCallbackJNI)
CALLBACK(showChildLockPopupCallbackJNI)

JNIEXPORT void JNICALL Java_com_alretix_util_jni_MarvelAvengersJNI_enableLocalNotificationJNI(
        JNIEnv *env, jclass cls, jboolean isEnabled) {
    logCall(env, "enableLocalNotificationJNI", isEnabled ? "true" : "false");
}
