/*
 * Twelve terms in three rows of four, the last row being the budget levels from nobudget to
 * highbudget.
 */
package com.quavemex.visitholland.models;

/**
 * The profile terms of My Holland; each name is the term matched in an item's terms.
 */
public enum ProfileTerms {
    profile_single, profile_groups, profile_family, profile_couples,
    profile_active_nature, profile_hip_young, profile_classic, profile_cultural_exclusive,
    profile_nobudget, profile_lowbudget, profile_midbudget, profile_highbudget
}
