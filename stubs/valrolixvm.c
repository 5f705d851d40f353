/*
 * Stand-in for the phone VM's native layer: the JNI functions of the library's native methods,
 * written for a desktop JVM. Built by the Maven build into target/libvalrolixvm.so and loaded
 * by com.valrolix.stub.StandIn.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- com.valrolix.util.Case ---- */

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_Case_toLower(JNIEnv *env, jclass cls, jstring string)
{
    if (string == NULL) {
        return NULL;
    }
    jsize length = (*env)->GetStringLength(env, string);
    jchar *chars = malloc((length > 0 ? length : 1) * sizeof *chars);
    if (chars == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "toLower");
        return NULL;
    }
    (*env)->GetStringRegion(env, string, 0, length, chars);
    for (jsize i = 0; i < length; i++) {
        if (chars[i] >= 'A' && chars[i] <= 'Z') {
            chars[i] = (jchar)(chars[i] - 'A' + 'a');
        }
    }
    jstring lower = (*env)->NewString(env, chars, length);
    free(chars);
    return lower;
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

/* ---- com.valrolix.util.SystemProperties: the stand-in device, set by DEVICE_* variables ---- */

static int env_int(const char *name, int fallback)
{
    const char *value = getenv(name);
    return value != NULL && *value != '\0' ? atoi(value) : fallback;
}

static jboolean env_bool(const char *name, jboolean fallback)
{
    const char *value = getenv(name);
    if (value == NULL || *value == '\0') {
        return fallback;
    }
    return strcmp(value, "true") == 0 || strcmp(value, "1") == 0;
}

static jstring env_string(JNIEnv *env, const char *name, const char *fallback)
{
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : fallback);
}

/* The running JVM's own system property, or "" where it has none. */
static jstring jvm_property(JNIEnv *env, const char *name)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, get,
                                                   (*env)->NewStringUTF(env, name));
    return value != NULL ? value : (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_SystemProperties_initializeFieldIndex(JNIEnv *env, jclass cls)
{
    /* nothing to look up: every value comes from the environment */
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetRealWidth(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_RW", 240);
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetRealHeight(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_RH", 320);
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVirtualWidth(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_VW", env_int("DEVICE_RW", 240));
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVirtualHeight(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_VH", env_int("DEVICE_RH", 320));
}

JNIEXPORT jboolean JNICALL
Java_com_valrolix_util_SystemProperties_nativeIsColor(JNIEnv *env, jclass cls)
{
    return env_bool("DEVICE_IS_COLOR", JNI_TRUE);
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeNumColors(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_NUM_COLORS", 65536);
}

JNIEXPORT jboolean JNICALL
Java_com_valrolix_util_SystemProperties_hasPointerEvents(JNIEnv *env, jclass cls)
{
    return env_bool("DEVICE_POINTER_EVENTS", JNI_TRUE);
}

JNIEXPORT jboolean JNICALL
Java_com_valrolix_util_SystemProperties_hasPointerMotionEvents(JNIEnv *env, jclass cls)
{
    return env_bool("DEVICE_POINTER_MOTION_EVENTS", JNI_TRUE);
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetSoftkeyCount(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_SOFTKEYS", 2);
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVendorName(JNIEnv *env, jclass cls)
{
    return env_string(env, "DEVICE_VENDOR_NAME", "Stand-in device");
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVendorVersion(JNIEnv *env, jclass cls)
{
    return env_string(env, "DEVICE_VENDOR_VERSION", "1.0");
}

/* A bitset: bit 0 MIDP, 1 DOJA, 2 JAMMY, ... in SystemProperties' order. */
JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetProfileType(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_PROFILE_TYPE", 1);
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetProfileVersion(JNIEnv *env, jclass cls,
                                                               jint index)
{
    char name[32];
    snprintf(name, sizeof name, "DEVICE_PROFILE_VERSION_%d", (int)index);
    return env_string(env, name, "");
}

/* 1 DOJA, 2 MIDP, 3 JBROWSER. */
JNIEXPORT jint JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetStartupType(JNIEnv *env, jclass cls)
{
    return env_int("DEVICE_STARTUP_TYPE", 2);
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVMVersion(JNIEnv *env, jclass cls)
{
    return jvm_property(env, "java.vm.version");
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVMInformation(JNIEnv *env, jclass cls)
{
    return jvm_property(env, "java.vm.name");
}

JNIEXPORT jstring JNICALL
Java_com_valrolix_util_SystemProperties_nativeGetVMDetail(JNIEnv *env, jclass cls)
{
    return jvm_property(env, "java.vm.vendor");
}

/* ---- com.valrolix.util.Log: the native log port is standard error ---- */

JNIEXPORT jint JNICALL
Java_com_valrolix_util_Log_isEnableLogPutc(JNIEnv *env, jclass cls)
{
    const char *value = getenv("DEVICE_LOG_PUTC");
    return value != NULL && strcmp(value, "1") == 0;
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Log_nativeLogPutc(JNIEnv *env, jclass cls, jint c)
{
    fputc(c & 0xff, stderr);
}

/*
 * ---- com.valrolix.util.NativeThreadMonitor: the native threads' queue of events ----
 * One queue, oldest first; StandIn.postEvent plays the native thread that fills it.
 */

struct event {
    jint id, allFlag, cause, option;
    struct event *next;
};

static pthread_mutex_t events_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t events_queued = PTHREAD_COND_INITIALIZER;
static struct event *events_head, *events_tail;
static jfieldID monitor_id, monitor_all_flag, monitor_cause, monitor_option;

JNIEXPORT void JNICALL
Java_com_valrolix_util_NativeThreadMonitor_nativeInit(JNIEnv *env, jobject monitor)
{
    jclass cls = (*env)->GetObjectClass(env, monitor);
    monitor_id = (*env)->GetFieldID(env, cls, "id", "I");
    monitor_all_flag = (*env)->GetFieldID(env, cls, "allFlag", "I");
    monitor_cause = (*env)->GetFieldID(env, cls, "cause", "I");
    monitor_option = (*env)->GetFieldID(env, cls, "option", "I");
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_NativeThreadMonitor_nativeWaitEvent(JNIEnv *env, jobject monitor)
{
    pthread_mutex_lock(&events_lock);
    while (events_head == NULL) {
        pthread_cond_wait(&events_queued, &events_lock);
    }
    pthread_mutex_unlock(&events_lock);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_valrolix_util_NativeThreadMonitor_nativeGetEvent(JNIEnv *env, jobject monitor)
{
    pthread_mutex_lock(&events_lock);
    struct event *event = events_head;
    if (event != NULL) {
        events_head = event->next;
        if (events_head == NULL) {
            events_tail = NULL;
        }
    }
    pthread_mutex_unlock(&events_lock);
    if (event == NULL) {
        return -1;
    }
    (*env)->SetIntField(env, monitor, monitor_id, event->id);
    (*env)->SetIntField(env, monitor, monitor_all_flag, event->allFlag);
    (*env)->SetIntField(env, monitor, monitor_cause, event->cause);
    (*env)->SetIntField(env, monitor, monitor_option, event->option);
    free(event);
    return 0;
}

/* The native thread's side: queues an event, as a native thread does when its work ends. */
JNIEXPORT void JNICALL
Java_com_valrolix_stub_StandIn_postEvent(JNIEnv *env, jclass cls, jint id, jint allFlag,
                                         jint cause, jint option)
{
    struct event *event = malloc(sizeof *event);
    if (event == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "event");
        return;
    }
    event->id = id;
    event->allFlag = allFlag;
    event->cause = cause;
    event->option = option;
    event->next = NULL;
    pthread_mutex_lock(&events_lock);
    if (events_tail != NULL) {
        events_tail->next = event;
    } else {
        events_head = event;
    }
    events_tail = event;
    pthread_cond_signal(&events_queued);
    pthread_mutex_unlock(&events_lock);
}

/* ---- com.valrolix.io.ConnectorImpl: the platform's handler class of a scheme ---- */

JNIEXPORT jstring JNICALL
Java_com_valrolix_io_ConnectorImpl_nativeGetProtocolName(JNIEnv *env, jclass cls,
                                                         jstring protocol)
{
    static const char prefix[] = "com.valrolix.io.j2me.", suffix[] = ".Protocol";
    const char *scheme = (*env)->GetStringUTFChars(env, protocol, NULL);
    if (scheme == NULL) {
        return NULL;
    }
    size_t size = sizeof prefix + strlen(scheme) + sizeof suffix;
    char *name = malloc(size);
    jstring result = NULL;
    if (name != NULL) {
        snprintf(name, size, "%s%s%s", prefix, scheme, suffix);
        result = (*env)->NewStringUTF(env, name);
        free(name);
    }
    (*env)->ReleaseStringUTFChars(env, protocol, scheme);
    return result;
}

/* ---- com.valrolix.util.Secure: the stand-in VM has no package access policy, so all pass ---- */

JNIEXPORT void JNICALL
Java_com_valrolix_util_Secure_checkPackage__Ljava_lang_String_2(JNIEnv *env, jclass cls,
                                                                jstring name)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Secure_checkPackage__(JNIEnv *env, jclass cls)
{
}

/*
 * ---- com.valrolix.util.Hack ----
 * The JVM schedules its own threads, so the dispatch, timeslice and method-trace hooks have no
 * effect. The diagnostics hand on to StandIn's Java methods, where the JVM's API does the work.
 */

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_disableDispatch(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_enableDispatch(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_initializeDispatch(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_expandTimeslice(JNIEnv *env, jclass cls, jint timeslice)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_setTimeslice(JNIEnv *env, jclass cls, jint timeslice)
{
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_traceMethod(JNIEnv *env, jclass cls, jboolean traceOn)
{
}

static jclass stand_in(JNIEnv *env)
{
    return (*env)->FindClass(env, "com/valrolix/stub/StandIn");
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_dumpTheHeap(JNIEnv *env, jclass cls)
{
    jclass java = stand_in(env);
    (*env)->CallStaticVoidMethod(env, java, (*env)->GetStaticMethodID(env, java, "dumpTheHeap", "()V"));
}

JNIEXPORT void JNICALL
Java_com_valrolix_util_Hack_printAllThreadStatus(JNIEnv *env, jclass cls)
{
    jclass java = stand_in(env);
    (*env)->CallStaticVoidMethod(env, java,
                                 (*env)->GetStaticMethodID(env, java, "printAllThreadStatus", "()V"));
}

JNIEXPORT jboolean JNICALL
Java_com_valrolix_util_Hack_isSomeoneWaiting(JNIEnv *env, jclass cls, jobject sync_object)
{
    jclass java = stand_in(env);
    jmethodID waiting = (*env)->GetStaticMethodID(env, java, "isSomeoneWaiting",
                                                  "(Ljava/lang/Object;)Z");
    return (*env)->CallStaticBooleanMethod(env, java, waiting, sync_object);
}
