package com.torretro.dangjian.data.node;

public class Stick {
}
