package com.valsaro.bassdk.models;

import com.valsaro.commonssdk.utils.BasUtils;

/**
 * The e-mail template sent after a biometric change; its name is the notification process.
 */
public enum TemplateId {
    BIO_AUTH_CREATION,
    BIO_AUTH_CHANGE,
    BIO_AUTH_DELETE,
    FACE_AUTH_CREATION,
    FACE_AUTH_CHANGE,
    FACE_AUTH_DELETE;

    private static boolean isFace() {
        return BasUtils.INSTANCE.getBiometryType() == BasUtils.BiometryType.FaceId;
    }

    public static TemplateId getBioTemplateCreation() {
        return isFace() ? FACE_AUTH_CREATION : BIO_AUTH_CREATION;
    }

    public static TemplateId getBioTemplateChange() {
        return isFace() ? FACE_AUTH_CHANGE : BIO_AUTH_CHANGE;
    }

    public static TemplateId getBioTemplateDelete() {
        return isFace() ? FACE_AUTH_DELETE : BIO_AUTH_DELETE;
    }
}
