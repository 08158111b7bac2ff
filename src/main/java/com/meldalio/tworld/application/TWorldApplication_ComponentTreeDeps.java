/*
 * Empty final class whose only content is the ComponentTreeDeps annotation, read by Hilt's code
 * generation.
 */
package com.meldalio.tworld.application;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class TWorldApplication_ComponentTreeDeps {
}
