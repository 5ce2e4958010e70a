package me.obmevik.deathrun;

public class DeathrunArenaTest extends DeathrunArenaJobs {
}
