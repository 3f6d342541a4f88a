package logging

/** The app's log, planted trees and all; Logger2 holds it. */
typealias Logger = Logger2
