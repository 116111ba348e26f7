package service;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

import modes.DevelopmentMode;

/**
 * The sign-in service of each development mode and the screen that implements it.
 */
public enum ServiceKind {
    SERVICE(DevelopmentMode.SERVICE, DmmGamesStoreOptionalAuthActivity.class),
    SANDBOX(DevelopmentMode.SANDBOX, DmmGamesSandboxAuthActivity.class);

    public final int code;
    public final Class<?> implementationClass;

    ServiceKind(int code, Class<?> implementationClass) {
        this.code = code;
        this.implementationClass = implementationClass;
    }
}
