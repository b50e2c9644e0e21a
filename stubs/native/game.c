/* Stand-in for the game's native side: a real game builds its own C++ library. This one logs what
 * Java hands it through android.util.Log.i under the tag "game". */
#include <jni.h>

static jobject activity;

static void log_game(JNIEnv *env, jstring text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), text);
}

JNIEXPORT void JNICALL Java_com_valsalor_ndkwrapper_AndroidNDKHelper_SendCppMessage(JNIEnv *env, jclass cls, jstring message)
{
    log_game(env, message);
}

JNIEXPORT void JNICALL Java_com_valsalor_lib_LpUtils_setUpFromJNI(JNIEnv *env, jobject self, jobject act)
{
    if (activity != NULL) {
        (*env)->DeleteGlobalRef(env, activity);
    }
    activity = (*env)->NewGlobalRef(env, act);
    log_game(env, (*env)->NewStringUTF(env, "setUpFromJNI"));
}
