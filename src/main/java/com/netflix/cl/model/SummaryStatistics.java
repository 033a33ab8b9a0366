package com.netflix.cl.model;

/** Summary of the values recorded under one trace tag. */
public class SummaryStatistics extends Data {
}
