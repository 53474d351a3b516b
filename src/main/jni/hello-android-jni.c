#include <jni.h>

/* NavMain.getMsgFromJni: the message NavMain keeps in ApplicationClass.jniMessage */
JNIEXPORT jstring JNICALL
Java_com_dortano_idict_activities_NavMain_getMsgFromJni(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Hello from JNI");
}
