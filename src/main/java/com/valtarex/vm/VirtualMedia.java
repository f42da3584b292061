package com.valtarex.vm;

// SKELETON
public class VirtualMedia {
  public static void main(String[] args) {}
}
