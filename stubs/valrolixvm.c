/*
 * Stand-in for the phone VM's native layer: the JNI functions of the library's native methods,
 * written for a desktop JVM. Built by the Maven build into target/libvalrolixvm.so and loaded
 * by com.valrolix.stub.StandIn.
 */
#include <jni.h>

/* ---- com.valrolix.util.Case ---- */

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_Case_toLower(JNIEnv *env, jclass cls, jstring string)
{
    if (string == NULL) {
        return NULL;
    }
    jsize length = (*env)->GetStringLength(env, string);
    jchar chars[length > 0 ? length : 1];
    (*env)->GetStringRegion(env, string, 0, length, chars);
    for (jsize i = 0; i < length; i++) {
        if (chars[i] >= 'A' && chars[i] <= 'Z') {
            chars[i] = (jchar)(chars[i] - 'A' + 'a');
        }
    }
    return (*env)->NewString(env, chars, length);
}

/* ---- com.valrolix.util.StringKeyHashtable: the table is java.util.Hashtable's ---- */

JNIEXPORT jobject JNICALL
Java_com_valrolix_util_StringKeyHashtable_get(JNIEnv *env, jobject self, jstring key)
{
    jclass table = (*env)->FindClass(env, "java/util/Hashtable");
    jmethodID get = (*env)->GetMethodID(env, table, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    return (*env)->CallNonvirtualObjectMethod(env, self, table, get, key);
}

JNIEXPORT jboolean JNICALL
Java_com_valrolix_util_StringKeyHashtable_containsKey(JNIEnv *env, jobject self, jstring key)
{
    jclass table = (*env)->FindClass(env, "java/util/Hashtable");
    jmethodID contains = (*env)->GetMethodID(env, table, "containsKey", "(Ljava/lang/Object;)Z");
    return (*env)->CallNonvirtualBooleanMethod(env, self, table, contains, key);
}

JNIEXPORT jobject JNICALL
Java_com_valrolix_util_StringKeyHashtable_nativePut(JNIEnv *env, jobject self, jobject key,
                                                    jobject value)
{
    jclass table = (*env)->FindClass(env, "java/util/Hashtable");
    jmethodID put = (*env)->GetMethodID(env, table, "put",
                                        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    return (*env)->CallNonvirtualObjectMethod(env, self, table, put, key, value);
}

/* ---- com.valrolix.util.IntRingBuffer ---- */

static jfieldID ring_buffer, ring_read_index, ring_write_index, ring_data_count, ring_current_fill;

JNIEXPORT void JNICALL
Java_com_valrolix_util_IntRingBuffer_initializeFieldIndex(JNIEnv *env, jclass cls)
{
    ring_buffer = (*env)->GetFieldID(env, cls, "buffer", "[I");
    ring_read_index = (*env)->GetFieldID(env, cls, "readIndex", "I");
    ring_write_index = (*env)->GetFieldID(env, cls, "writeIndex", "I");
    ring_data_count = (*env)->GetFieldID(env, cls, "dataCount", "I");
    ring_current_fill = (*env)->GetFieldID(env, cls, "currentFill", "I");
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_IntRingBuffer_read(JNIEnv *env, jobject ring)
{
    jint count = (*env)->GetIntField(env, ring, ring_data_count);
    if (count <= 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), "buffer empty");
        return 0;
    }
    jintArray buffer = (*env)->GetObjectField(env, ring, ring_buffer);
    jint index = (*env)->GetIntField(env, ring, ring_read_index);
    jint value;
    (*env)->GetIntArrayRegion(env, buffer, index, 1, &value);
    (*env)->SetIntField(env, ring, ring_read_index,
                        (index + 1) % (*env)->GetIntField(env, ring, ring_current_fill));
    (*env)->SetIntField(env, ring, ring_data_count, count - 1);
    return value;
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_IntRingBuffer_write5(JNIEnv *env, jclass cls, jobject ring, jint i0,
                                            jint i1, jint i2, jint i3, jint i4)
{
    jint values[5] = {i0, i1, i2, i3, i4};
    jintArray buffer = (*env)->GetObjectField(env, ring, ring_buffer);
    jint fill = (*env)->GetIntField(env, ring, ring_current_fill);
    jint index = (*env)->GetIntField(env, ring, ring_write_index);
    for (int i = 0; i < 5; i++) {
        (*env)->SetIntArrayRegion(env, buffer, index, 1, &values[i]);
        index = (index + 1) % fill;
    }
    (*env)->SetIntField(env, ring, ring_write_index, index);
    (*env)->SetIntField(env, ring, ring_data_count,
                        (*env)->GetIntField(env, ring, ring_data_count) + 5);
}
