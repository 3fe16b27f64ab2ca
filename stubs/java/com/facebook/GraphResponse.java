// Stand-in for the Facebook SDK's GraphResponse, handed with each Graph answer.
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }
}
