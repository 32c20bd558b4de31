/*
 * Stand-in for the device's native core libpisoncorejni.so (the maker's library, not to be had).
 * Each native method of com.garbeto.core.GarbetoCore hands on to the static method of the same
 * name in the Java class pisoncore.NativeCore, with the GarbetoCore object first and then the same
 * arguments, and returns its result. A Java exception stays pending and is thrown on return.
 */
#include <jni.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_garbeto_core_GarbetoCore_##name
#define O "(Ljava/lang/Object;"

/* FindClass inside a native method resolves through GarbetoCore's class loader. */
static jmethodID find(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, "pisoncore/NativeCore");
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

FN(jint, constructInternal)(JNIEnv *env, jobject self) {
    jclass c; jmethodID m = find(env, &c, "constructInternal", O ")I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, self) : -1;
}

FN(void, destructInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "destructInternal", O "I)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id);
}

FN(void, resetInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "resetInternal", O "I)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id);
}

FN(jbyteArray, deviceReceiveInternal)(JNIEnv *env, jobject self, jint id, jint service, jbyteArray msg) {
    jclass c; jmethodID m = find(env, &c, "deviceReceiveInternal", O "II[B)[B");
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, c, m, self, id, service, msg) : NULL;
}

FN(void, deviceSendInternal)(JNIEnv *env, jobject self, jint id, jbyteArray command) {
    jclass c; jmethodID m = find(env, &c, "deviceSendInternal", O "I[B)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id, command);
}

FN(jobjectArray, parameterGetListInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "parameterGetListInternal", O "I)[Ljava/lang/String;");
    return m ? (jobjectArray) (*env)->CallStaticObjectMethod(env, c, m, self, id) : NULL;
}

FN(jobjectArray, parameterGetBlobListInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "parameterGetBlobListInternal", O "I)[Ljava/lang/String;");
    return m ? (jobjectArray) (*env)->CallStaticObjectMethod(env, c, m, self, id) : NULL;
}

FN(jbyteArray, parameterGetInternal)(JNIEnv *env, jobject self, jint id, jstring name) {
    jclass c; jmethodID m = find(env, &c, "parameterGetInternal", O "ILjava/lang/String;)[B");
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, c, m, self, id, name) : NULL;
}

FN(jbyteArray, parameterGetBlobInternal)(JNIEnv *env, jobject self, jint id, jstring name) {
    jclass c; jmethodID m = find(env, &c, "parameterGetBlobInternal", O "ILjava/lang/String;)[B");
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, c, m, self, id, name) : NULL;
}

FN(void, parameterUpdateInternal)(JNIEnv *env, jobject self, jint id, jbyteArray command) {
    jclass c; jmethodID m = find(env, &c, "parameterUpdateInternal", O "I[B)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id, command);
}

FN(jobjectArray, callbackGetListInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "callbackGetListInternal", O "I)[Ljava/lang/String;");
    return m ? (jobjectArray) (*env)->CallStaticObjectMethod(env, c, m, self, id) : NULL;
}

FN(void, callbackSetInternal)(JNIEnv *env, jobject self, jint id, jstring name, jobject receiver) {
    jclass c; jmethodID m = find(env, &c, "callbackSetInternal", O "ILjava/lang/String;Ljava/lang/Object;)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id, name, receiver);
}

FN(void, trainerSetupInternal)(JNIEnv *env, jobject self, jint id, jbyteArray options) {
    jclass c; jmethodID m = find(env, &c, "trainerSetupInternal", O "I[B)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id, options);
}

FN(void, trainerCollectStartInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "trainerCollectStartInternal", O "I)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id);
}

FN(void, trainerCollectStopInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "trainerCollectStopInternal", O "I)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id);
}

FN(void, trainerCollectBlobInternal)(JNIEnv *env, jobject self, jint id, jbyteArray data) {
    jclass c; jmethodID m = find(env, &c, "trainerCollectBlobInternal", O "I[B)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id, data);
}

FN(jbyteArray, trainerRunInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "trainerRunInternal", O "I)[B");
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, c, m, self, id) : NULL;
}

FN(void, trainerDisposeInternal)(JNIEnv *env, jobject self, jint id) {
    jclass c; jmethodID m = find(env, &c, "trainerDisposeInternal", O "I)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, id);
}
