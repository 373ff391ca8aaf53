package com.ixnorel.driver.repositories;

/**
 * Common parent of the repositories that extend it; it holds nothing they use yet.
 */
public abstract class BaseRepository {
}
